package prozess.kosten.rechner.models
