package debatedata

typealias DebateRepository = repository.DebateRepository
