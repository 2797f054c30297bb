/*
 * Accepts a request when its conditions are marked required, and rejects a value that is Boolean
 * false. The condition tracker comes from components created for each filter.
 */
package unnamed;

import android.content.Context;

public final class RequestFilter extends BaseFilter {

    @Override
    public final boolean accepts(FilterRequest request) {
        return request.conditions.required;
    }

    @Override
    public final boolean rejects(Object value) {
        // Unboxing throws NullPointerException on null and ClassCastException on a non-Boolean
        // value.
        return !((Boolean) value);
    }

    public RequestFilter(Context context, AppConfig appConfig) {
        super((ConditionTracker) FilterComponents.create(context, appConfig).conditionTracker);
    }
}
