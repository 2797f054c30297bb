/*
 * Flattens the values of the source map: each value is cast to ArrayUtils and its iterator is
 * walked in turn. inner starts empty, so the first next call moves to the first outer value.
 */
package unnamed;

public final class NestedIterator extends BaseIterator<Object> {

    public BaseIterator outer;
    public BaseIterator inner;

    @Override
    public final boolean hasNext() {
        return inner.hasNext() || outer.hasNext();
    }

    @Override
    public final Object next() {
        if (!inner.hasNext()) {
            inner = ((ArrayUtils) outer.next()).iterator();
        }
        return inner.next();
    }

    public NestedIterator(MapSource source) {
        outer = source.map.values().iterator();
        inner = Iterators.EMPTY;
    }
}
