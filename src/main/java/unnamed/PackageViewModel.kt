/*
 * State for the package screen: the fetched package info, the chosen rank by key, position and id,
 * that rank's packages, and the chosen package id. An event carries the update parameters.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.GetPackageInfoCover
import com.evneren.eightpm4d.server.response.Package

/** The packages of the selected rank, each with its providers' logos. */
class PackageViewModel(application: Application) : BaseViewModel(application) {
    val packageInfo = ValueSubject<GetPackageInfoCover>()
    val selectedRankKey = ValueSubject<String>()
    val packageList = ValueSubject<ArrayList<Package?>>()
    val selectedPackage = ValueSubject<String>()
    val updatedEvent = EventEmitter<com.evneren.eightpm4d.server.body.UpdatePackageParam>()
    val selectedRankPosition = ValueSubject<Int>()
    val selectedRankId = ValueSubject<String>()
}
