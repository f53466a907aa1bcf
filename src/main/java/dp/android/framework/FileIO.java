/*
 * Empty interface for file access; it declares no methods.
 */
package dp.android.framework;

public interface FileIO {
}
