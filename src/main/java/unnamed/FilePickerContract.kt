package unnamed

import androidx.activity.result.contract.ActivityResultContracts

/** Picks a document of the given MIME types; the result is its Uri, or null. */
class FilePickerContract : ActivityResultContracts.OpenDocument()
