<!DOCTYPE html>
<html><body>
<div id="channels">
<ul><li>Channels</li></ul>
<ul>
<li><a href="https://m.liveonlinetv247.info/beinsports1.php">[HQ] beIN Sports 1 - Android/iOS</a></li>
<li><a href="https://m.liveonlinetv247.info/beinsports2.php">[HQ] beIN Sports 2 - Android/iOS</a></li>
</ul>
</div>
</body></html>
