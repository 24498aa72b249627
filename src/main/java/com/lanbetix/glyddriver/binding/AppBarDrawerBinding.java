/*
 * Holds the views of a drawer screen for data binding. Subclasses look up the views and pass them
 * to the constructor, which keeps each one in a public final field so callers can reach it
 * directly. The app bar and the navigation header are nested bindings rather than plain views, and
 * each is registered with setContainedBinding right after it is stored.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.lanbetix.glyddriver.customwidgets.CustomTextView;

public abstract class AppBarDrawerBinding extends BaseBinding {

    public final ChecklistScreenBinding appBarBinding;
    public final DrawerLayout drawerLayout;
    public final ListView drawerMenu;
    public final DriverInfoBaseBinding navHeaderBinding;
    public final NavigationView navView;
    public final CustomTextView versionText;

    protected AppBarDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ChecklistScreenBinding appBarBinding, DrawerLayout drawerLayout, ListView drawerMenu
            , DriverInfoBaseBinding navHeaderBinding, NavigationView navView, CustomTextView versionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarBinding = appBarBinding;
        // This passes the field that was just assigned, so the call must stay after the
        // assignment.
        setContainedBinding(this.appBarBinding);
        this.drawerLayout = drawerLayout;
        this.drawerMenu = drawerMenu;
        this.navHeaderBinding = navHeaderBinding;
        setContainedBinding(this.navHeaderBinding);
        this.navView = navView;
        this.versionText = versionText;
    }
}
