package com.telnovo.mycommunityapp.menu;

/**
 * One option of the MenuItemAdapter checkbox list; the checked options are kept as JSON in the
 * "MyPrefs" preferences.
 */
public class MenuOption {
    private String name;
    private boolean checked;

    public MenuOption() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
