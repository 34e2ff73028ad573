package app.resolvers

/**
 * The type that ResolverRegistry stands for (missing from the tree; written from its supertype
 * list). It declares no member.
 */
interface ResolverSource
