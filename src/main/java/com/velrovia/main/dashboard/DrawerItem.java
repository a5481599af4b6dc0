/*
 * One drawer row; ids 0 and 1 mark the divider and profile rows in DrawerAdapter, and badgeCount
 * starts at 0.
 */
package com.velrovia.main.dashboard;

public class DrawerItem {
    public int id, iconRes, badgeCount;
    public String title;

    public DrawerItem(int id, String title, int iconRes) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
        badgeCount = 0;
    }
}
