package unnamed

class AppSettings {
    val isOnBoardingShown = ValueSubject(true)
}
