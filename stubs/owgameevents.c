/* Stand-in for Overwolf's Windows-only libowgameevents.dll: it prints what it is handed. */
#include <stdio.h>

typedef struct { char *key; unsigned size; } info_key;
typedef struct { char *name; unsigned items; info_key *keys; } info_category;

static int done(void *handle) {
    fflush(stdout);
    return handle ? 0 : 1002;
}

int owgame_events_create(unsigned id, unsigned count, info_category *c, void **handle) {
    printf("game %u\n", id);
    for (unsigned i = 0; i < count; i++)
        for (unsigned j = 0; j < c[i].items; j++)
            printf("%s.%s[%u]\n", c[i].name, c[i].keys[j].key, c[i].keys[j].size);
    return done(*handle = c);
}

int owgame_events_set_info_key(void *handle, char *category, char *key, unsigned length, char *value) {
    if (handle) printf("%s.%s = %.*s\n", category, key, length, value);
    return done(handle);
}

int owgame_events_trigger_event(void *handle, char *event) {
    if (handle) printf("event %.255s: %s\n", event, event + 255);
    return done(handle);
}

int owgame_events_begin_info_transaction(void *handle) { return done(handle); }
int owgame_events_commit_info_transaction(void *handle) { return done(handle); }
