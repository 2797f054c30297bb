package unnamed;

/* Stand-in for part of Google Mobile Ads and its consent SDK, which no registry here serves: it loads no ad and no form and answers through the callbacks it is handed. */
public final class FormSubmitter {

    public final Form form;

    public interface OnLoaded {
        void onLoaded(Form form);
    }

    public FormSubmitter(Form form) {
        this.form = form;
    }

    public void load(OnLoaded onLoaded, Callbacks onFailure) {
        Threads.MAIN_HANDLER.post(() -> onFailure.onResult(new ErrorReport(1, "No consent form to load.")));
    }
}
