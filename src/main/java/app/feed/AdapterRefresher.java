package app.feed;

public final class AdapterRefresher implements Runnable {
    private final FeedsPage owner;

    @Override
    public final void run() {
        owner.feedsAdapter.notifyDataSetChanged();
    }

    public AdapterRefresher(FeedsPage feedsPage) {
        this.owner = feedsPage;
    }
}
