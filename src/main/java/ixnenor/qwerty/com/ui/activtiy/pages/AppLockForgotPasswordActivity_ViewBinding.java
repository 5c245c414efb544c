/*
 * Connects AppLockForgotPasswordActivity's annotated fields to views found under a source view and
 * sends clicks on btn_back to its back method; unbind undoes both. The one-argument constructor
 * uses the activity's window decor view as the source. Every lookup is required, so a missing id
 * fails at once, naming the field or method in the quoted description.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.takwolf.android.lock9.Lock9View;

import help.qwerty.com.R;

public class AppLockForgotPasswordActivity_ViewBinding implements Unbinder {
  private AppLockForgotPasswordActivity target;

  /**
   * Keeps the back button view so that unbind can remove the click listener it was given.
   */
  private View view2131361865;

  @UiThread
  public AppLockForgotPasswordActivity_ViewBinding(AppLockForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppLockForgotPasswordActivity_ViewBinding(final AppLockForgotPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // The AsType lookups also cast to the given class, so a view of the wrong type under the id
    // fails here rather than at first use.
    target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", TextView.class);
    target.edt_answer = Utils.findRequiredViewAsType(source, R.id.edt_answer, "field 'edt_answer'", EditText.class);
    target.la_password = Utils.findRequiredView(source, R.id.la_password, "field 'la_password'");
    target.la_password_again = Utils.findRequiredView(source, R.id.la_password_again, "field 'la_password_again'");
    target.la_question = Utils.findRequiredView(source, R.id.la_question, "field 'la_question'");
    target.lock_view = Utils.findRequiredViewAsType(source, R.id.lock_view, "field 'lock_view'", Lock9View.class);
    target.lock_view_again = Utils.findRequiredViewAsType(source, R.id.lock_view_again, "field 'lock_view_again'", Lock9View.class);
    target.spinner_question = Utils.findRequiredViewAsType(source, R.id.spinner_question, "field 'spinner_question'", Spinner.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvIncorrect = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvIncorrect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    view2131361865 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling doClick, so a quick
    // double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppLockForgotPasswordActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.done = null;
    target.edt_answer = null;
    target.la_password = null;
    target.la_password_again = null;
    target.la_question = null;
    target.lock_view = null;
    target.lock_view_again = null;
    target.spinner_question = null;
    target.title = null;
    target.tvIncorrect = null;

    // The listener captured target, so removing it lets the button stop holding a reference to the
    // activity.
    view2131361865.setOnClickListener(null);
    view2131361865 = null;
  }
}
