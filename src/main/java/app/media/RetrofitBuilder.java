package app.media;

/**
 * The profile picker's views (layout activity_selector), filled by ProfileActivity:
 * first = items_list (RecyclerView), second = loading_bar (ProgressBar),
 * third = secondary_button (TextView), fourth = empty_text (TextView).
 */
public final class RetrofitBuilder {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
}
