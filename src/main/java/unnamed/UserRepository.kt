package unnamed

object UserRepository {
    val userUpdatedEvent = EventEmitter<Unit>()
}
