/*
 * Selects a bottom navigation item by its menu item id through selectedItemId.
 */
package app.extensions

import androidx.annotation.IdRes

import com.google.android.material.bottomnavigation.BottomNavigationView

fun BottomNavigationView.selectItemById(@IdRes itemId: Int) {
    selectedItemId = itemId
}
