/*
 * Callback that receives the position of the drawer item the user picked.
 */
package com.talvotra.cart.CustomControl;

public interface NavigationDrawerCallbacks {
	void onNavigationDrawerItemSelected(int position);
}
