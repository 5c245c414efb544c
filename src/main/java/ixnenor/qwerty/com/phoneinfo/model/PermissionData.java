package ixnenor.qwerty.com.phoneinfo.model;

/**
 * One warning row of a problem: a permission name (or "ads", "not_from_gp") and a count.
 * Two rows are equal when their names are.
 */
public class PermissionData {
    private String permissionName;
    private int count;

    public PermissionData(String permissionName, int count) {
        this.permissionName = permissionName;
        this.count = count;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public int getCount() {
        return count;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PermissionData && permissionName.equals(((PermissionData) o).permissionName);
    }

    @Override
    public int hashCode() {
        return permissionName.hashCode();
    }
}
