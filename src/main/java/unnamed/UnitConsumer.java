/*
 * Callback for the first bet view model. Type 0 emits a Unit trigger event, and any other type
 * calls selectType with "3"; the consumed value is ignored in both cases.
 */
package unnamed;

import kotlin.Unit;

public final class UnitConsumer implements ResultConsumer2 {

    public final int type;

    public final BetOneViewModel viewModel;

    public UnitConsumer(BetOneViewModel ultraOneViewModel, int i) {
        this.type = i;
        this.viewModel = ultraOneViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                BetOneViewModel model = this.viewModel;
                model.triggerEvent.emit(Unit.INSTANCE);
                return;
            default:
                BetOneViewModel model2 = this.viewModel;
                model2.selectType("3");
                return;
        }
    }
}
