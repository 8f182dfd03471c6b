package unnamed

interface ValueConsumer : Listener
