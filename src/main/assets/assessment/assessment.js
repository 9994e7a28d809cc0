// The offline assessment and survey pages (AssessmentUrlBuilder): index.html shows one question at
// a time, index_single_page.html (onePage) all of them. Requests are answered on the device by
// AssessmentOfflineWebViewClient, which tells them apart by their last path segments
// (toAssessmentAction); their bodies reach the app through the injected offlineHttpOverride.js.
function call(method, path, body) {
    var xhr = new XMLHttpRequest();
    xhr.open(method, path, false);
    xhr.send(body === undefined ? null : JSON.stringify(body));
    return JSON.parse(xhr.responseText);
}

function show(id, text) {
    document.getElementById(id).textContent = text || '';
}

// Exam types: 0 single answer, 1 multiple answers, 2 text; survey types: 3 free text, 4 single,
// 5 multiple, 6 rating.
function question(q) {
    var box = document.createElement('div');
    box.className = 'question';
    var title = document.createElement('p');
    title.textContent = q.Name;
    box.appendChild(title);
    var inputs = [];
    if (q.Type === 2 || q.Type === 3) {
        var text = document.createElement('input');
        if (q.InputCharacterLimit) text.maxLength = q.InputCharacterLimit;
        text.value = (q.TextAnswers || [])[0] || '';
        box.appendChild(text);
        inputs.push(text);
    } else {
        q.Options.forEach(function (o) {
            var label = document.createElement('label');
            var input = document.createElement('input');
            input.type = q.Type === 1 || q.Type === 5 ? 'checkbox' : 'radio';
            input.name = q.Id;
            input.value = o.Id;
            input.checked = (q.Response || []).indexOf(o.Id) >= 0;
            label.appendChild(input);
            label.appendChild(document.createTextNode(' ' + o.Name));
            box.appendChild(label);
            box.appendChild(document.createElement('br'));
            inputs.push(input);
        });
    }
    var reply = document.createElement('p');
    reply.className = 'reply';
    var answer = document.createElement('button');
    answer.textContent = 'Answer';
    answer.onclick = function () {
        var chosen = inputs.filter(function (i) { return i.type !== 'text' && i.checked; })
            .map(function (i) { return i.value; });
        var texts = inputs.filter(function (i) { return i.type === 'text'; }).map(function (i) { return i.value; });
        var answered = call('POST', 'api/submit-response', {
            questionId: q.Id, questionName: q.Name, responses: chosen, textAnswers: texts,
            hasSelection: chosen.length > 0 || texts.join('') !== '', timeSpent: 0
        });
        reply.textContent = answered.Reply || '';
    };
    var clear = document.createElement('button');
    clear.textContent = 'Clear';
    clear.onclick = function () {
        call('POST', 'api/reset-response', { questionId: q.Id });
        inputs.forEach(function (i) { i.checked = false; if (i.type === 'text') i.value = ''; });
        reply.textContent = '';
    };
    box.appendChild(answer);
    box.appendChild(clear);
    box.appendChild(reply);
    return box;
}

var boxes = [];
var current = 0;

function turn(by) {
    current += by;
    boxes.forEach(function (box, i) { box.hidden = !onePage && i !== current; });
    document.getElementById('previous').hidden = onePage || current === 0;
    document.getElementById('next').hidden = onePage || current === boxes.length - 1;
    document.getElementById('submit').hidden = !onePage && current !== boxes.length - 1;
}

function start() {
    var attempt = call('GET', 'api/my-exams/current/attempts/current');
    document.getElementById('start').hidden = true;
    if (attempt.ErrorMessage) {
        show('message', attempt.ErrorMessage);
        return;
    }
    show('message', '');
    var list = document.getElementById('questions');
    boxes = attempt.Questions.map(question);
    boxes.forEach(function (box) { list.appendChild(box); });
    turn(0);
}

document.getElementById('start').onclick = start;
document.getElementById('previous').onclick = function () { turn(-1); };
document.getElementById('next').onclick = function () { turn(1); };
document.getElementById('submit').onclick = function () {
    var result = call('POST', 'api/submit', {});
    document.getElementById('questions').textContent = '';
    ['previous', 'next', 'submit'].forEach(function (id) { document.getElementById(id).hidden = true; });
    show('message', result.ErrorMessage || result.PostMessage || result.FailMessage);
};

var lesson = call('GET', 'api/my-exams/current');
show('name', lesson.Name);
if (lesson.Questions) {
    start();
} else {
    show('message', lesson.PreMessage || lesson.ErrorMessage);
    document.getElementById('start').hidden = !!lesson.ErrorMessage;
}
