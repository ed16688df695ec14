package app.feed;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        host.hide();
        TitledPage.CloseListener closeListener = host.closeListener;
        if (closeListener != null) {
            closeListener.onClose();
        }

    }

    public CloseClickListener(ResultsPage host){
        this.host = host;
    }

    private final ResultsPage host;
}
