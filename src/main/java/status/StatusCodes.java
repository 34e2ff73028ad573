/*
 * Holds two byte constants: IDLE as 0 and ACTIVE as 7.
 */
package status;

public class StatusCodes {

    public static final byte IDLE = 0;
    public static final byte ACTIVE = 7;
}
