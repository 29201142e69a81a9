/*
 * Enumerates four error categories, each declared with an int code.
 */
package are.goodthey.flashafraid.beans;

import java.io.Serializable;

public enum ErrorType implements Serializable {
    ERROR_ALL(0),
    ERROR_HISTORY(1),
    ERROR_DAILY(2),
    ERROR_SIMULATION(3);

    ErrorType(int code) {
    }
}
