/*
 * Unchecked exception thrown by execute() when it is called on the main thread.
 */
package jp.co.valvilio.slide.common.async;

public class BlockingOperationOnMainThreadException extends RuntimeException {

}
