/*
 * Holds one installed package's display and size data and can travel in a Parcel. Fields are
 * public and are filled directly by GetPackagesCacheTask; selected and ramSize are carried along
 * too. Identity is the package name alone, so equals, hashCode and any HashSet treat two entries
 * for one package as the same regardless of size or selection.
 */
package ixnenor.qwerty.com.phoneinfo.storage;

import android.content.pm.PackageStats;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class PackageInfo implements Parcelable {
    public long cacheSize;
    public String appName;
    public String packageName;
    public String versionName;
    public int versionCode;
    /**
     * Raw stats from the pre-O path. It is not written to the Parcel, so it is always null after
     * unparceling.
     */
    public PackageStats stats;
    public Drawable icon;
    public String dataDir;

    public boolean selected;

    public long ramSize;

    public PackageInfo() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either method alone
     * shifts every later field.
     */
    protected PackageInfo(Parcel in) {
        cacheSize = in.readLong();
        appName = in.readString();
        packageName = in.readString();
        versionName = in.readString();
        versionCode = in.readInt();
        dataDir = in.readString();
        // selected travels as one byte: 1 for true, 0 for false.
        selected = in.readByte() != 0;
        // Only a Bitmap restores an icon; the null written for other drawables leaves icon null.
        Parcelable p = in.readParcelable(getClass().getClassLoader());
        if (p instanceof Bitmap)
            icon = new BitmapDrawable((Bitmap) p);

        ramSize = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(cacheSize);
        dest.writeString(appName);
        dest.writeString(packageName);
        dest.writeString(versionName);
        dest.writeInt(versionCode);
        dest.writeString(dataDir);
        dest.writeByte((byte) (selected ? 1 : 0));
        // Icons that are not a BitmapDrawable, such as vector or adaptive icons, are written as
        // null and lost on the receiving side.
        if (icon instanceof BitmapDrawable)
            dest.writeParcelable(((BitmapDrawable) (icon)).getBitmap(), 0);
        else
            dest.writeParcelable(null, 0);

        dest.writeLong(ramSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PackageInfo> CREATOR = new Creator<PackageInfo>() {
        @Override
        public PackageInfo createFromParcel(Parcel in) {
            return new PackageInfo(in);
        }

        @Override
        public PackageInfo[] newArray(int size) {
            return new PackageInfo[size];
        }
    };

    @Override
    public String toString() {
        // Omits stats, selected and ramSize.
        return "PackageInfo{" +
                "cacheSize=" + cacheSize +
                ", appName='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                ", icon=" + icon +
                ", dataDir='" + dataDir + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PackageInfo that = (PackageInfo) o;

        // Two entries with null package names are equal, matching the 0 that hashCode gives for
        // null.
        return packageName != null ? packageName.equals(that.packageName) : that.packageName == null;
    }

    @Override
    public int hashCode() {
        return packageName != null ? packageName.hashCode() : 0;
    }
}
