package unnamed

import android.content.Context

class ResourceProvider(val context: Context)
