package unnamed

interface RolloutsSubscriber
