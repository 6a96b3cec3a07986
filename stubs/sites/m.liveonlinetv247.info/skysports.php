<!DOCTYPE html>
<html><body>
<div id="channels">
<ul><li>Channels</li></ul>
<ul>
<li><a href="https://m.liveonlinetv247.info/skysports1.php">[HQ] Sky Sports 1 - Android/iOS</a></li>
<li><a href="https://m.liveonlinetv247.info/skysports2.php">[HQ] Sky Sports 2 - Android/iOS</a></li>
</ul>
</div>
</body></html>
