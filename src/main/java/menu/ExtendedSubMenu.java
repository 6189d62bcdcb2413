package menu;

import android.view.SubMenu;

/**
 * Combines MenuBase with the platform SubMenu contract and adds no members.
 */
public interface ExtendedSubMenu extends MenuBase, SubMenu {
}
