/*
 * Callback for the second bet view model. Type 0 takes an Integer amount, applies it, clears the
 * text and reloads; any other type emits a trigger event.
 */
package unnamed;

import kotlin.Unit;

public final class ResultConsumer implements ResultConsumer2 {

    public final int type;

    public final BetTwoViewModel viewModel;

    public ResultConsumer(BetTwoViewModel ultraTwoViewModel, int i) {
        this.type = i;
        this.viewModel = ultraTwoViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                Integer amount = (Integer) obj;
                BetTwoViewModel model = this.viewModel;
                // The amount is applied first, so the cleared text and reload(true) run with the
                // new amount already in place.
                model.applyAmount(amount);
                model.updateText("");
                model.reload(true);
                return;
            default:
                BetTwoViewModel model2 = this.viewModel;
                model2.triggerEvent.emit(Unit.INSTANCE);
        }
    }
}
