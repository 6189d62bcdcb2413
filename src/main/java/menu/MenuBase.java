package menu;

import android.view.Menu;

/**
 * The menu contract that ExtendedSubMenu joins with SubMenu; it adds no members to Menu.
 */
public interface MenuBase extends Menu {
}
