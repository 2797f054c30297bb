/*
 * Caches the JVM's available processor count once, when the class is initialized.
 */
package unnamed;

public final class ProcessorCount {

    public static final int cores = Runtime.getRuntime().availableProcessors();
}
