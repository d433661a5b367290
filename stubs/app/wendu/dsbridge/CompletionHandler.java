/*
 * Stand-in for the DSBridge library (wendu.dsbridge): the reply of a native method to the page.
 */
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();
}
