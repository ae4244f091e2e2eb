/*
 * Holds the picker's views as plain Object fields that are public, mutable and null until
 * ProfileActivity fills them. Users must cast each one.
 */
package bindings;

/**
 * The profile picker's views (layout activity_selector), filled by ProfileActivity:
 * itemsList = items_list (RecyclerView), loadingBar = loading_bar (ProgressBar),
 * secondaryButton = secondary_button (TextView), emptyText = empty_text (TextView).
 */
public final class SelectorBinding {
    public Object itemsList;
    public Object loadingBar;
    public Object secondaryButton;
    public Object emptyText;
}
