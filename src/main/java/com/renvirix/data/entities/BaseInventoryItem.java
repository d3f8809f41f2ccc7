package com.renvirix.data.entities;

/**
 * Common type of the items of the inventory (home) list, as the menu item listener receives them.
 */
public abstract class BaseInventoryItem {
}
