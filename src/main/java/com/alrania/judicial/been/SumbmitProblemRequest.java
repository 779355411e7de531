package com.alrania.judicial.been;

/**
 * Body of POST api/sumbmitProblem. No screen of this version builds one, so it carries no fields
 * yet; they follow whatever the asking screen sets.
 */
public class SumbmitProblemRequest {
}
