package unnamed

class AppSettings
