/*
 * Function1 callback that resumes its ResumeTarget with Unit when invoked.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UnitCallback implements Function1 {

    public final ResumeTarget target;

    public UnitCallback(ResumeTarget target) {
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0) {
        // The Throwable argument is cast but not used. The target is resumed with Unit either way.
        Throwable p0cause = (Throwable) p0;
        Unit result = Unit.INSTANCE;
        target.resume(result);
        return result;
    }
}
