// Stands in for CheckableImageButton.a, the end-icon accessibility callback the served material jar lacks.
package unnamed

object EndIconHost {
    interface a {
        fun b()
    }
}
