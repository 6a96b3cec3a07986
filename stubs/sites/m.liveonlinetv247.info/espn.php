<!DOCTYPE html>
<html><body>
<div id="channels">
<ul><li>Channels</li></ul>
<ul>
<li><a href="https://m.liveonlinetv247.info/espnhd.php">[HQ] ESPN HD - Android/iOS</a></li>
<li><a href="https://m.liveonlinetv247.info/espn2.php">[HQ] ESPN 2 - Android/iOS</a></li>
</ul>
</div>
</body></html>
