package unnamed

/** What a Firebase component factory reads its dependencies from. */
interface DependencyContainer
