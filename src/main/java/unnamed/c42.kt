package unnamed

// Placeholder until the base branch brings the app's call type.
abstract class c42<T>
