/*
 * Shows the details of one wallet history record in a bottom sheet. createBinding inflates the
 * layout and collects its views into a HistoryDetailBinding. onCreate reads a
 * HistoryDetailBottomModel from the arguments under the key "OBJECT" and stores it in
 * historyDetail. onViewCreated then reads that stored value, branches on its historyType string,
 * fills the matching rows and shows or hides the rest, using bindAmount, bindStatus and bindRemark
 * for the shared rows. The model must be stored in onCreate before onViewCreated runs, or the
 * sheet keeps the layout's default contents.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.wallet.model.HistoryDetailBottomModel
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textview.MaterialTextView
import java.util.Locale

/**
 * Each history type shows its own set of rows. Every branch of onViewCreated sets the visibility
 * of most rows itself, so a row's final state depends only on the branch taken and the layout
 * defaults.
 */
class HistoryDetailBottomSheet : AlertFragment<HistoryDetailBinding>() {

    /**
     * Written once in onCreate and read in onViewCreated. If the arguments hold no usable model,
     * it is never assigned, and onViewCreated binds nothing.
     */
    private val historyDetail = lazyLiveDataFactory<HistoryDetailBottomModel>()

    /**
     * Inflates with attachToRoot false, so the caller decides where the view goes. Each required
     * child is then looked up in a fixed order, and the first one that is absent stops
     * construction with an exception.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HistoryDetailBinding {
        val view = inflater.inflate(R.layout.bottom_fragment_history_detail, container, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.amountTextView
        // A null lookup runs return@run, which leaves this block and falls through to the throw
        // below. At that moment id still holds the view that failed. For example, if
        // hitNumberTextView is absent from the layout, id equals R.id.hitNumberTextView, and the
        // message names that view.
        run {
            val amountTextView =
                ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.dateTextView
            val dateTextView =
                ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.historyInfoParentLayout
            val historyInfoParentLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.hitNumberLabelTextView
            val hitNumberLabelTextView =
                ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.hitNumberTextView
            val hitNumberTextView =
                ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.hitPoolImageView
            val hitPoolImageView =
                ViewBindings.findChildViewById<SimpleDraweeView>(view, id) ?: return@run
            id = R.id.hitPoolLinearLayout
            val hitPoolLinearLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.methodLinearLayout
            val methodLinearLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.methodTextView
            val methodTextView =
                ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.orderIdLinearLayout
            val orderIdLinearLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.orderIdTextView
            val orderIdTextView =
                ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.productLabelTextView
            // This lookup only checks that the label exists. The result is not kept, and the
            // binding receives no argument for it.
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.productLinearLayout
            val productLinearLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.productTextView
            val productTextView =
                ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.promotionLabelTextView
            val promotionLabelTextView =
                ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.promotionLinearLayout
            val promotionLinearLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.promotionTextView
            val promotionTextView =
                ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.remarkLinearLayout
            val remarkLinearLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.remarkTextView
            val remarkTextView =
                ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.statusLinearLayout
            val statusLinearLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.statusTextView
            val statusTextView =
                ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.totalEligibleTurnoverLinearLayout
            val totalEligibleTurnoverLinearLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.totalEligibleTurnoverTextView
            val totalEligibleTurnoverTextView =
                ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.transactionTypeLinearLayout
            val transactionTypeLinearLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.transactionTypeTextView
            val transactionTypeTextView =
                ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.typeLinearLayout
            val typeLinearLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.typeTextView
            val typeTextView =
                ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.userNumberLinearLayout
            val userNumberLinearLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.userNumberTextView
            val userNumberTextView =
                ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run

            // The layout root must be a LinearLayout, or this cast throws ClassCastException. The
            // arguments are positional, so they must stay in the order of the HistoryDetailBinding
            // constructor's parameters.
            return HistoryDetailBinding(
                view as LinearLayout,
                amountTextView,
                dateTextView,
                historyInfoParentLayout,
                hitNumberLabelTextView,
                hitNumberTextView,
                hitPoolImageView,
                hitPoolLinearLayout,
                methodLinearLayout,
                methodTextView,
                orderIdLinearLayout,
                orderIdTextView,
                productLinearLayout,
                productTextView,
                promotionLabelTextView,
                promotionLinearLayout,
                promotionTextView,
                remarkLinearLayout,
                remarkTextView,
                statusLinearLayout,
                statusTextView,
                totalEligibleTurnoverLinearLayout,
                totalEligibleTurnoverTextView,
                transactionTypeLinearLayout,
                transactionTypeTextView,
                typeLinearLayout,
                typeTextView,
                userNumberLinearLayout,
                userNumberTextView
            )
        }
        // This is reached only when a lookup inside run returned null. getResourceName turns the
        // numeric id into its readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transparent bottom-sheet style is applied here in onCreate, before the view is built
        // in later lifecycle steps.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialog)

        arguments?.let { arg ->
            val historyDetailBottomFragmentModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                arg.getParcelable(
                    "OBJECT",
                    HistoryDetailBottomModel::class.java
                )
            else
                arg.getParcelable<Parcelable>(
                    "OBJECT"
                ) as? HistoryDetailBottomModel

            // Only a non-null model is stored. A missing "OBJECT" entry or a wrong type leaves
            // historyDetail unset.
            historyDetailBottomFragmentModel?.let {
                historyDetail.value = it
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These views are read into locals once, because the branches below refer to them many
        // times.
        val productLinearLayout = binding.productLinearLayout
        val statusLinearLayout = binding.statusLinearLayout
        val orderIdTextView = binding.orderIdTextView
        val remarkLinearLayout = binding.remarkLinearLayout
        val hitNumberLabelTextView = binding.hitNumberLabelTextView
        val promotionLinearLayout = binding.promotionLinearLayout
        val dateTextView = binding.dateTextView
        val totalEligibleTurnoverLinearLayout = binding.totalEligibleTurnoverLinearLayout
        val typeLinearLayout = binding.typeLinearLayout
        val hitPoolLinearLayout = binding.hitPoolLinearLayout
        val methodLinearLayout = binding.methodLinearLayout
        val promotionTextView = binding.promotionTextView
        val userNumberLinearLayout = binding.userNumberLinearLayout
        val orderIdLinearLayout = binding.orderIdLinearLayout
        val hitNumberTextView = binding.hitNumberTextView

        // Without a stored model, nothing below runs, and the layout stays as inflated. A null
        // historyData returns from onViewCreated itself, because let is inline.
        historyDetail.value?.let { historyBottomSheetModel ->
            val historyData = historyBottomSheetModel.historyData ?: return

            val dateFormat = "yyyy-MM-dd HH:mm:ss"

            // A non-null timestamp is formatted with the pattern above. Otherwise, the overload
            // that takes the view is used. The user-transfer, rebate and wallet branches later
            // overwrite this text with the raw createdAt string, so the formatted date remains
            // only for deposit, withdraw and hit.
            dateTextView.text = historyData.timestamp?.let { ts ->
                AmountFormatter.formatDate(ts, dateFormat)
            } ?: AmountFormatter.formatDate(dateTextView, dateFormat)

            binding.historyInfoParentLayout.removeAllViews()

            // The product row is hidden first. Only the rebate branch makes it visible again.
            productLinearLayout.visibility = View.GONE

            // The match is exact and case-sensitive. For example, "Deposit" falls to else and
            // closes the sheet.
            when (historyBottomSheetModel.historyType) {
                "deposit" -> {
                    // Deposit and withdraw show idLabel as the order id. Hit shows orderId
                    // instead.
                    orderIdTextView.text = historyData.idLabel
                    orderIdLinearLayout.visibility = View.VISIBLE

                    userNumberLinearLayout.visibility = View.GONE

                    // A null amount becomes 0.0, so the row still shows a formatted zero.
                    // statusType is converted to Int, and a null statusType gives no sign.
                    bindAmount(
                        statusType = historyData.statusType?.toInt(),
                        amount = historyData.amount?.toDouble() ?: 0.0
                    )

                    bindStatus(status = historyData.status)

                    // A missing promotion name shows "-".
                    promotionTextView.text =
                        historyData.promotionName ?: StringBuilder().append("-").toString()

                    promotionLinearLayout.visibility = View.VISIBLE
                    promotionTextView.visibility = View.VISIBLE
                    methodLinearLayout.visibility = View.GONE

                    // The remark row appears only for the exact status "rejected" with a non-empty
                    // remark. See bindRemark.
                    bindRemark(status = historyData.status, remark = historyData.adminRemark)

                    hitPoolLinearLayout.visibility = View.GONE
                    typeLinearLayout.visibility = View.GONE
                    totalEligibleTurnoverLinearLayout.visibility = View.GONE
                }

                "withdraw" -> {
                    orderIdTextView.text = historyData.idLabel
                    orderIdLinearLayout.visibility = View.VISIBLE
                    userNumberLinearLayout.visibility = View.GONE

                    bindAmount(
                        statusType = historyData.statusType?.toInt(),
                        amount = historyData.amount?.toDouble() ?: 0.0
                    )

                    bindStatus(status = historyData.status)

                    promotionLinearLayout.visibility = View.GONE
                    promotionTextView.visibility = View.GONE
                    methodLinearLayout.visibility = View.VISIBLE

                    // Bank name, holder name and account number go on three lines.
                    // StringBuilder.append writes a null part as the text "null".
                    binding.methodTextView.text = StringBuilder().apply {
                        append(historyData.bankName)
                        append("\n")
                        append(historyData.bankHolderName)
                        append("\n")
                        append(historyData.bankAccNo)
                    }.toString()

                    bindRemark(status = historyData.status, remark = historyData.adminRemark)

                    hitNumberLabelTextView.visibility = View.GONE
                    hitNumberTextView.visibility = View.GONE
                    hitPoolLinearLayout.visibility = View.GONE
                    typeLinearLayout.visibility = View.GONE
                    totalEligibleTurnoverLinearLayout.visibility = View.GONE
                }

                "hit" -> {
                    orderIdTextView.text = historyData.orderId
                    orderIdLinearLayout.visibility = View.VISIBLE

                    userNumberLinearLayout.visibility = View.GONE

                    // Hit records take their amount from hitAmountDouble instead of amount. A null
                    // value still becomes 0.0.
                    bindAmount(
                        statusType = historyData.statusType?.toInt(),
                        amount = historyData.hitAmountDouble?.toDouble() ?: 0.0
                    )

                    // Hit records never call bindStatus, so the status row stays hidden and the
                    // status text is not set.
                    binding.statusLinearLayout.visibility = View.GONE

                    promotionLinearLayout.visibility = View.GONE
                    promotionTextView.visibility = View.GONE

                    methodLinearLayout.visibility = View.GONE

                    remarkLinearLayout.visibility = View.GONE

                    // A missing hit number shows "-", the same fallback used for the promotion
                    // name.
                    hitNumberTextView.text =
                        historyData.hitNumber ?: StringBuilder().append("-").toString()

                    hitNumberLabelTextView.visibility = View.VISIBLE
                    hitNumberTextView.visibility = View.VISIBLE

                    // The pool image is loaded by SimpleDraweeView straight from the URI string in
                    // the record.
                    binding.hitPoolImageView.setImageURI(historyData.hitPoolImg)

                    hitPoolLinearLayout.visibility = View.VISIBLE
                    typeLinearLayout.visibility = View.GONE
                    totalEligibleTurnoverLinearLayout.visibility = View.GONE
                }

                "user-transfer" -> {
                    // Transfers show the target number instead of an order id and take their
                    // amount from amountDouble.
                    binding.userNumberTextView.text = historyData.targetNumber
                    userNumberLinearLayout.visibility = View.VISIBLE

                    // The raw createdAt string replaces the date formatted earlier, and it is
                    // shown without reformatting.
                    dateTextView.text = historyData.createdAt
                    orderIdLinearLayout.visibility = View.GONE

                    bindAmount(
                        statusType = historyData.statusType?.toInt(),
                        amount = historyData.amountDouble?.toDouble() ?: 0.0
                    )

                    methodLinearLayout.visibility = View.GONE
                    remarkLinearLayout.visibility = View.GONE
                    statusLinearLayout.visibility = View.GONE
                    promotionLinearLayout.visibility = View.GONE
                    promotionTextView.visibility = View.GONE
                    hitNumberLabelTextView.visibility = View.GONE
                    hitNumberTextView.visibility = View.GONE
                    hitPoolLinearLayout.visibility = View.GONE

                    binding.typeTextView.text = historyData.type
                    typeLinearLayout.visibility = View.VISIBLE
                    totalEligibleTurnoverLinearLayout.visibility = View.GONE
                }

                "rebate" -> {
                    // A null turnoverAmount sets the text to null, and TextView shows that as
                    // empty text.
                    binding.totalEligibleTurnoverTextView.text =
                        historyData.turnoverAmount?.let {
                            AmountFormatter.format(
                                amount = it
                            )
                        }

                    totalEligibleTurnoverLinearLayout.visibility = View.VISIBLE

                    userNumberLinearLayout.visibility = View.GONE

                    dateTextView.text = historyData.createdAt
                    orderIdLinearLayout.visibility = View.GONE

                    bindAmount(
                        statusType = historyData.statusType?.toInt(),
                        amount = historyData.amount?.toDouble() ?: 0.0
                    )

                    methodLinearLayout.visibility = View.GONE
                    remarkLinearLayout.visibility = View.GONE

                    promotionLinearLayout.visibility = View.GONE
                    promotionTextView.visibility = View.GONE

                    hitNumberLabelTextView.visibility = View.GONE
                    hitNumberTextView.visibility = View.GONE
                    hitPoolLinearLayout.visibility = View.GONE
                    typeLinearLayout.visibility = View.GONE

                    // This is the only branch that shows the product row.
                    binding.productTextView.text = historyData.product

                    productLinearLayout.visibility = View.VISIBLE

                    // Rebate is the only branch that calls bindStatus after every other row has
                    // been set. The call shows the status row again and colours it.
                    bindStatus(status = historyData.status)
                }

                "wallet" -> {
                    orderIdLinearLayout.visibility = View.GONE
                    userNumberLinearLayout.visibility = View.GONE
                    totalEligibleTurnoverLinearLayout.visibility = View.GONE

                    // Wallet entries also show the raw createdAt string in place of the formatted
                    // date.
                    dateTextView.text = historyData.createdAt

                    statusLinearLayout.visibility = View.GONE
                    hitPoolLinearLayout.visibility = View.GONE
                    typeLinearLayout.visibility = View.GONE

                    bindAmount(
                        statusType = historyData.statusType?.toInt(),
                        amount = historyData.amount?.toDouble() ?: 0.0
                    )

                    // Only the promotion label is hidden here. The wallet branch does not set
                    // promotionLinearLayout or promotionTextView, so they keep the layout's
                    // defaults.
                    binding.promotionLabelTextView.visibility = View.GONE
                    // This is the only branch that touches the transaction-type row. Every other
                    // type leaves it as the layout declares it.
                    binding.transactionTypeLinearLayout.visibility = View.VISIBLE
                    binding.transactionTypeTextView.text = historyData.transactionType

                    methodLinearLayout.visibility = View.GONE
                    remarkLinearLayout.visibility = View.GONE
                    hitNumberLabelTextView.visibility = View.GONE
                    hitNumberTextView.visibility = View.GONE
                }

                else -> {
                    // An unrecognised type closes the sheet. The state-loss variant does not throw
                    // if the fragment state has already been saved.
                    dismissAllowingStateLoss()
                }
            }

        }

    }

    /**
     * The remark text is set even when the row stays hidden. The check is case-sensitive, so
     * "Rejected" keeps the row hidden. A null status never equals "rejected", and a null or empty
     * remark also keeps the row hidden.
     */
    private fun bindRemark(status: String?, remark: String?) {
        binding.remarkTextView.text = remark
        binding.remarkLinearLayout.setVisibleIf(
            status.equals("rejected", false) &&
                    !remark.isNullOrEmpty()
        )
    }

    /**
     * The result is the sign prefix followed by AmountFormatter's text for the amount. For
     * example, statusType 0 and amount 12.5 give "-" plus the formatted 12.5. statusType 1 gives
     * "+". Any other value, including null, gives no sign.
     */
    private fun bindAmount(statusType: Int?, amount: Double?) {
        //Credit plus sign, positive
        //Debit subtract sign, negative

        val prefix = when (statusType) {
            0 -> StringBuilder().append("-") // debit
            1 -> StringBuilder().append("+") // credit
            else -> StringBuilder().append("")
        }

        // The prefix StringBuilder is appended as its text, so an empty prefix adds nothing before
        // the formatted amount.
        val currencyString = StringBuilder().apply {
            append(prefix)
            append(AmountFormatter.format(amount = amount))
        }.toString()

        binding.amountTextView.text = currencyString
    }

    /**
     * Always makes the status row and text visible, so call it only for types that should show a
     * status. The text is uppercased with Locale.ENGLISH, so the device locale cannot change the
     * letters. A null status sets null text and uses the primary text colour.
     */
    private fun bindStatus(status: String?) {
        binding.statusLinearLayout.visibility = View.VISIBLE
        binding.statusTextView.apply {
            text = status?.uppercase(Locale.ENGLISH)
            visibility = View.VISIBLE
            setTextColor(
                when {

                    // The colour is chosen by case-sensitive matches on the original status. For
                    // example, "approved" gives green and "rejected" gives the error colour.
                    // "Approved", "pending" or null fall through to the primary text colour, even
                    // though the displayed text is uppercased either way.
                    status.equals("win", false) ||
                            status.equals("active", false) ||
                            status.equals(
                                "approved", false
                            ) -> resourceHolder.value.resources.getColor(R.color.color_green_03)
                    status.equals("loss", false) ||
                            status.equals("removed", false) ||
                            status.equals("rejected", false) -> resourceHolder.value.resources.getColor(
                        R.color.color_error_field_text_color
                    )

                    else -> resourceHolder.value.resources.getColor(R.color.color_text_primary)
                }
            )
        }
    }

}
