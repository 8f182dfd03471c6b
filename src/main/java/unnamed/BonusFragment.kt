/*
 * A fragment holding its item adapter in an observable ValueSubject.
 */
package unnamed

class BonusFragment : BaseFragment() {
    val adapter = ValueSubject<ItemAdapter<Any>>()
}
