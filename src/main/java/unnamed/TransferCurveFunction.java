/*
 * Wraps one of eight transfer curve computations from the Rgb companion as a DoubleFunction bound
 * to fixed transfer parameters. The case number set at construction chooses the curve. Each call
 * passes the stored parameters and the input value to that curve and returns its result unchanged.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

public final class TransferCurveFunction implements DoubleFunction {
    public final int caseId;
    public final TransferParameters parameters;

    public TransferCurveFunction(TransferParameters parameters, int caseId) {
        this.caseId = caseId;
        this.parameters = parameters;
    }

    @Override
    public final double invoke(double value) {
        Rgb.Companion companion = Rgb.Companion;
        // Cases 0 to 6 each map to one companion method; any other number, such as 7 or -1, uses
        // a.
        switch (caseId) {
            case 0:
                return companion.h(this.parameters, value);
            case 1:
                return companion.b(this.parameters, value);
            case 2:
                return companion.c(this.parameters, value);
            case 3:
                return companion.d(this.parameters, value);
            case 4:
                return companion.f(this.parameters, value);
            case 5:
                return companion.e(this.parameters, value);
            case 6:
                return companion.g(this.parameters, value);
            default:
                return companion.a(this.parameters, value);
        }
    }
}
