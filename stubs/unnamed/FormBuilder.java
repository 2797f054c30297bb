package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/* Stand-in for part of Google Mobile Ads and its consent SDK, which no registry here serves: it loads no ad and no form and answers through the callbacks it is handed. */
public final class FormBuilder {

    public final AtomicReference<Form> formReference = new AtomicReference<>(new Form());
    public final Provider requestProvider = FormRequest::new;
}
