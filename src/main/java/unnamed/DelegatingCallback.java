/*
 * One object serving two unrelated interfaces through the same two stored objects. In accept, kind
 * 1 releases the host, and any other kind forwards the stored source and event to the host and
 * then updates it. In buildFrames, the stored objects are treated as a frame config and a label,
 * and one Frame is built for each position of the frame spec, paired with the value at that
 * position.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class DelegatingCallback implements EventDispatcher.Event, FrameBuilder.Group.Factory {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void accept(Object host) {
        if (this.kind != 1) {
            PlayerActivityHost.Source source = (PlayerActivityHost.Source) this.first;
            PlayerEvent playerEvent = (PlayerEvent) this.second;
            PlayerActivityHost playerActivityHost = (PlayerActivityHost) host;
            playerActivityHost.handleEvent(source, playerEvent);
            playerActivityHost.update();
        } else {
            ((PlayerActivityHost) host).release();
        }
    }

    @Override
    public final List buildFrames(int i, FrameSpec frameSpec, int[] values) {
        FrameBuilder.Config config = (FrameBuilder.Config) this.first;
        String label = (String) this.second;
        // Starts with room for four frames and grows by copying when full. The returned list holds
        // only the first size entries, so unused slots never leak out.
        ViewUtils.checkNonNegative(4, "initialCapacity");
        Object[] items = new Object[4];
        int index = 0;
        int size = 0;
        // A spec of length zero returns an empty list.
        while (index < frameSpec.length) {
            // Each frame takes the value at its own index, so values needs at least
            // frameSpec.length entries; otherwise ArrayIndexOutOfBoundsException is thrown.
            FrameBuilder.Frame frame = new FrameBuilder.Frame(i, frameSpec, index, config, values[index], label);
            int newSize = size + 1;
            if (items.length < newSize) {
                items = Arrays.copyOf(items, ArrayUtils.Capacity.grow(items.length, newSize));
            }
            items[size] = frame;
            index++;
            size = newSize;
        }
        return ListUtils.fromArray(items, size);
    }

    public DelegatingCallback(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
