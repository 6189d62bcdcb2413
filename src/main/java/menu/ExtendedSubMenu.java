package menu;

import android.view.SubMenu;

import androidx.core.internal.view.SupportMenu;

/**
 * Combines SupportMenu with the platform SubMenu contract and adds no members.
 */
public interface ExtendedSubMenu extends SupportMenu, SubMenu {
}
