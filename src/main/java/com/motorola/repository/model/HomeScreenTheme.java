/*
 * Immutable value of three ints (resource id, value and icon) whose equality, hash and text form
 * are all built from those three fields, so two instances holding the same numbers can stand in
 * for each other as map or set keys.
 */
package com.motorola.repository.model;

public final class HomeScreenTheme {
    private final int icon;
    private final int resId;
    private final int value;

    public HomeScreenTheme(int resId, int value, int icon) {
        this.resId = resId;
        this.value = value;
        this.icon = icon;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeScreenTheme)) {
            return false;
        }
        HomeScreenTheme homeScreenTheme = (HomeScreenTheme) obj;
        if (this.resId != homeScreenTheme.resId) {
            return false;
        }
        if (this.value != homeScreenTheme.value) {
            return false;
        }
        return this.icon == homeScreenTheme.icon;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final int getResId() {
        return this.resId;
    }

    public final int getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order resId, value, icon with multiplier 31; for example resId
        // 1, value 2, icon 3 gives (1*31+2)*31+3 = 1026. Any field added to equals must also be
        // folded in here.
        return Integer.hashCode(this.icon) + (Integer.hashCode(this.resId) * 31 + Integer.hashCode(this.value)) * 31;
    }

    @Override
    public String toString() {
        int resId = this.resId;
        int value = this.value;
        return "HomeScreenTheme(resId=" + resId + ", value=" + value + ", icon=" + this.icon + ")";
    }
}
