/*
 * Holds the topic list it is given, rejecting null through Checks. equals and hashCode both work
 * on HashSet copies of the list, so order is ignored and equal lists get equal hashes.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class TopicList {
    public final List<Topic> topics;

    public TopicList(List<Topic> topics) {
        Checks.checkNotNullParameter(topics, "topics");
        this.topics = topics;
    }

    @Override
    public final String toString() {
        return StringBuilders.startWith("Topics=").append(this.topics).toString();
    }

    // Equal when both hold the same topics, regardless of order.
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TopicList)) {
            return false;
        } else {
            int size = this.topics.size();
            TopicList that = (TopicList) other;
            // Equal sizes do not rule out different duplicates: [a, a, b] and [a, b, b] build the
            // same set and compare equal.
            if (size != that.topics.size()) {
                return false;
            } else {
                HashSet<Topic> ownTopics = new HashSet<>(this.topics);
                HashSet<Topic> otherTopics = new HashSet<>(that.topics);
                return Checks.areEqual(ownTopics, otherTopics);
            }
        }
    }

    @Override
    public final int hashCode() {
        return new HashSet<>(this.topics).hashCode();
    }
}
